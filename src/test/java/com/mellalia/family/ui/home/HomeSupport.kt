package com.mellalia.family.ui.home

import com.mellalia.TestEnv
import com.mellalia.basiclibrary.api.bean.Member
import com.mellalia.basiclibrary.api.req.AddMemberReq
import com.mellalia.family.ui.home.vm.FamilyViewModel
import com.mellalia.family.ui.mine.await
import org.robolectric.RuntimeEnvironment

/** The signed-in user's member list, through the app's own view model. */
internal fun members(): List<Member> =
    FamilyViewModel(RuntimeEnvironment.getApplication()).getFamilyMember().await().entry!!.rows!!

/** A asks B by phone and B accepts, through the app's view model; A is signed in afterwards. The relation's id. */
internal fun relate(a: String, typeA: Int, b: String, typeB: Int, remark: String, relation: String): Long {
    TestEnv.login(b, typeB)
    TestEnv.login(a, typeA)
    val vm = FamilyViewModel(RuntimeEnvironment.getApplication())
    check(vm.addFamilyMember(AddMemberReq(b, remark, relation)).await().isSuccessful)
    TestEnv.login(b, typeB)
    val id = members().first { it.user.phone == a }.id
    check(vm.updateStatusMember(id).await().isSuccessful)
    TestEnv.login(a, typeA)
    return id
}
