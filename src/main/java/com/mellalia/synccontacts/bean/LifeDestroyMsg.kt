/*
 * Event that carries the task tag of the activities that should finish.
 */
package com.mellalia.synccontacts.bean

class LifeDestroyMsg {

    constructor()

    constructor(destroyByTaskTag: String) : this(){
        this.destroyByTaskTag = destroyByTaskTag
    }

    var destroyByTaskTag: String = ""
}
