package com.mellalia.family.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mellalia.TestEnv
import com.mellalia.family.R
import com.mellalia.family.ui.mine.awaitToast
import com.mellalia.family.ui.mine.dialogText
import com.mellalia.family.ui.mine.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditRelationActivityTest {
    @Test
    fun relationIsPickedFromThePresetsAndSavedAndABlankOneIsRefused() {
        val app = TestEnv.start()
        val id = relate("13800004001", 2, "13800004002", 1, "老爸", "爸爸")
        val edit = Robolectric.buildActivity(EditRelationActivity::class.java,
            Intent(app, EditRelationActivity::class.java).putExtra("id", id).putExtra("relation", "爸爸")).setup().get()
        val relation = edit.findViewById<EditText>(R.id.edit_relation)
        assertEquals("爸爸", relation.text.toString())

        relation.setText("")
        edit.findViewById<View>(R.id.btn_confirm_action).performClick()
        assertEquals("请输入您的亲人关系", dialogText())

        val presets = edit.findViewById<RecyclerView>(R.id.relation_view)
        idle()
        (0 until presets.childCount).map { presets.getChildAt(it).findViewById<TextView>(R.id.textview) }
            .first { it.text == "爷爷" }.performClick()
        assertEquals("爷爷", relation.text.toString())
        edit.findViewById<View>(R.id.btn_confirm_action).performClick()
        awaitToast("修改成功")
        assertTrue(edit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("爷爷", shadowOf(edit).resultIntent.getStringExtra("relation"))
        assertEquals("爷爷", members().first { it.id == id }.relation)
    }
}
