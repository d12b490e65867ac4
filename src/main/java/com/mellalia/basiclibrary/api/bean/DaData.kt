/*
 * Holds a single mutable Int operation code.
 */
package com.mellalia.basiclibrary.api.bean

class DaData(var operation: Int)
