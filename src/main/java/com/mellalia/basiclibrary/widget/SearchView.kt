/*
 * Declares an empty class with no members or behaviour.
 */
package com.mellalia.basiclibrary.widget

class SearchView
