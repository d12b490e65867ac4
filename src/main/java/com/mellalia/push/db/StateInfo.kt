/*
 * Maps one row of tb_state_info. msgId is the primary key, stored in column id, next to a message
 * time, a state integer that defaults to 1, and a creation time. The companion constants give the
 * table and column names to the annotations, which accept only compile-time constants. OrmLite
 * uses the empty constructor when it builds rows from the database.
 */
package com.mellalia.push.db

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = StateInfo.TB_STATE_INFO)
class StateInfo {
    @DatabaseField(columnName = StateInfo.id, id = true)
    var msgId: Long = 0

    @DatabaseField(columnName = StateInfo.msgTime)
    var msgTime: Long = 0

    @DatabaseField(columnName = StateInfo.state)
    var state = 1

    @DatabaseField(columnName = StateInfo.createTime)
    var createTime: Long = 0

    constructor() {}
    constructor(msgId: Long, msgTime: Long, state: Int, createTime: Long) {
        this.msgId = msgId
        this.msgTime = msgTime
        this.state = state
        this.createTime = createTime
    }
    companion object{
        const val TB_STATE_INFO = "tb_state_info"

        const val id = "id"
        const val msgTime = "msg_time"
        const val state = "state"
        const val createTime = "create_time"
    }
}
