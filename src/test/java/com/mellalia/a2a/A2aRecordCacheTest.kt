package com.mellalia.a2a

import com.mellalia.TestEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class A2aRecordCacheTest {
    @Before
    fun setUp() {
        TestEnv.start()
        A2aRecordCache.getInstance().clearAll()
    }

    @Test
    fun `only timeouts and exits are kept, for 7 days, at most 31 of them`() {
        val cache = A2aRecordCache.getInstance()
        val week = Duration.ofDays(7).toMillis()
        fun record(uid: Int, code: Int, age: Long = 0) =
            cache.add(A2aRecord().also { it.uid = "$uid"; it.time = System.currentTimeMillis() - age; it.code = code })
        record(1, A2aRecord.CODE_USER_CANCEL)
        record(2, A2aRecord.CODE_ACCEPT)
        assertTrue(cache.findMiss().isEmpty())
        record(3, A2aRecord.CODE_SENDER_EXIT, week - 60_000)
        record(4, A2aRecord.CODE_PUSH_RESPONSE_TIME_OUT, week)
        assertEquals(listOf("3"), cache.findMiss().map { it.uid })
        for (i in 1..35) record(i, if (i % 2 == 0) A2aRecord.CODE_SENDER_EXIT else A2aRecord.CODE_PUSH_RESPONSE_TIME_OUT)
        assertEquals(31, cache.findMiss().size)
    }
}
