package com.github.iielse.imageviewer.core

/** Stand-in for the image viewer's data source (com.github.iielse.imageviewer, not served by Maven Central). */
interface DataProvider {
    fun loadInitial(): List<Photo>
}

/** The items of a fixed list. */
class SimpleDataProvider(private val list: List<Photo>) : DataProvider {
    override fun loadInitial(): List<Photo> = list
}
