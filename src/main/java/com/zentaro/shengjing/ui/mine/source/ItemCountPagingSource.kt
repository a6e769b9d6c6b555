package com.zentaro.shengjing.ui.mine.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.util.HashMap

/**
 * A user's list that the server pages as page / size / total, paged by the number of items
 * already loaded. Errors carry "empty" or "error", as the list screens read them.
 */
abstract class ItemCountPagingSource<V : Any>(private val uid: Int) : PagingSource<Int, V>() {

    /** One page as the server answered it: page, size, total and the items. */
    protected class ServerPage<V>(val page: Int, val size: Int, val total: Int, val list: List<V>)

    /** Asks the server for one page with the keys uid, page and size; null when it answered no data. */
    protected abstract suspend fun fetch(map: HashMap<String, String>): ServerPage<V>?

    /**
     * A refresh starts again from the first item.
     */
    override fun getRefreshKey(state: PagingState<Int, V>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, V> {
        try {
            // The key is the number of items already loaded. The first load asks for three pages
            // at once, so the page number is counted in the size of the current load.
            val offset = params.key ?: 0
            val map = HashMap<String, String>()
            map["uid"] = "$uid"
            map["page"] = "${offset / params.loadSize + 1}"
            map["size"] = "${params.loadSize}"
            val result = fetch(map) ?: return LoadResult.Error(Throwable("error"))
            result.apply {
                if (list.isNotEmpty()) {
                    val loaded = (page - 1) * size + list.size
                    val nextKey = if (loaded < total) loaded else null
                    return LoadResult.Page(list, prevKey = null, nextKey = nextKey)
                } else {
                    return LoadResult.Error(Throwable("empty"))
                }
            }
        } catch (e: Exception) {
            return LoadResult.Error(Throwable("error"))
        }
    }
}
