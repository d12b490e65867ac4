/*
 * A request pairing a Long id with a new relation string.
 */
package com.mellalia.basiclibrary.api.req

data class UpdateRelationReq(val id:Long,val relation:String)
