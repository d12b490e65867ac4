/*
 * Opens the SQLite file db_im_push.db at schema version 1 through OrmLite and manages the one
 * table mapped by StateInfo. onCreate builds that table. onUpgrade drops it, losing its rows, and
 * then rebuilds it through onCreate. getStateInfoDao caches the DAO after the first successful
 * lookup and returns null if the lookup throws. deleteAll empties a table with raw SQL.
 */
package com.mellalia.push.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException

class DBHelper constructor(val context: Context) : OrmLiteSqliteOpenHelper(context,"db_im_push.db" , null,1) {
    private var stateInfoDao: Dao<StateInfo, Long>? = null
    override fun onCreate(database: SQLiteDatabase?, connectionSource: ConnectionSource?) {
        try {
            TableUtils.createTable(connectionSource, StateInfo::class.java)
        } catch (e: SQLException) {
            // SQL errors are only printed, so opening the database continues without the table.
            e.printStackTrace()
        }
    }

    override fun onUpgrade(database: SQLiteDatabase?, connectionSource: ConnectionSource?, oldVersion: Int, newVersion: Int) {
        try {
            // The true argument tells OrmLite to ignore errors, such as the table not existing.
            TableUtils.dropTable<StateInfo, Long>(connectionSource!!, StateInfo::class.java, true)
            onCreate(database, connectionSource)
        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    fun getStateInfoDao(): Dao<StateInfo, Long>? {
        try {
            if (stateInfoDao == null) {
                stateInfoDao = getDao(StateInfo::class.java)
            }
            return stateInfoDao
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * tbName is pasted into the SQL unchanged, so it must be the real table name, for example
     * StateInfo.TB_STATE_INFO. If the DAO is null, nothing is deleted.
     */
    @Throws(SQLException::class)
    fun <T> deleteAll(clazz:Class<T>,tbName:String ){
        val dao: Dao<T, *>? = this.getDao(clazz)
        dao?.executeRaw("delete from $tbName")
    }



}
