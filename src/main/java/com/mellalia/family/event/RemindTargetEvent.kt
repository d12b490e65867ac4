/*
 * Event carrying the parent accounts picked as reminder targets; the list starts empty.
 */
package com.mellalia.family.event

import com.mellalia.basiclibrary.api.resp.RemindParentsAccountsResp

class RemindTargetEvent {
    var data: List<RemindParentsAccountsResp> = mutableListOf()
}
