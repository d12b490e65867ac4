package com.mellalia.family.ui.home

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Header row of the request list (RequestAdapter type 2): the number of requests not yet seen.
 */
class HeaderEntity(var count: Int) : MultiItemEntity {
    override val itemType: Int
        get() = 2
}
