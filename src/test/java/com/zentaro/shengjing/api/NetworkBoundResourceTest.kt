/*
 * Robolectric tests that build real repositories over the DBModule database and an ApiService made
 * by the ApiModule factory methods, pointed at a BackendServer. Each test reads a repository's
 * LiveData of Resource, pumps the main looper until the status settles, and checks the sequence of
 * statuses. It then stops the server to see which repositories answer from the cache alone and
 * which show the database first and still ask the server. Server, database and base-URL property
 * are set up per test instance and torn down after each test.
 */
package com.zentaro.shengjing.api

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import backend.BackendServer
import com.zentaro.shengjing.db.DBModule
import com.zentaro.shengjing.repository.ExplanationRepository
import com.zentaro.shengjing.repository.SjAudioRepository
import com.zentaro.shengjing.repository.SjBookRepository
import com.zentaro.shengjing.repository.SjVersionRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Repositories built as the Hilt component builds them, against the backend replacement on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkBoundResourceTest {
    private val server = BackendServer.start(0)
    private val executors = AppExecutors()
    private val dbModule = DBModule()
    private val db = dbModule.provideDb(RuntimeEnvironment.getApplication())
    private val api: ApiService = ApiModule().let { m ->
        System.setProperty("shengjing.baseUrl", server.baseUrl())
        ApiModule_ProvideApiServiceFactory.provideApiService(m, ApiModule_ProvideRetrofitFactory.provideRetrofit(
            m, ApiModule_ProvideOkHttpClientFactory.provideOkHttpClient(m), ApiModule_ProvideBaseUrlFactory.provideBaseUrl(m)))
    }

    @After
    fun tearDown() {
        // Tests that already stopped the server mid-test reach this stop as well. Clearing the
        // property keeps its URL from reaching a later test.
        server.stop()
        db.close()
        System.clearProperty("shengjing.baseUrl")
    }

    /** Observes until [done] holds (30 s at most), then a little longer so that late values show. */
    private fun <T> LiveData<Resource<T>>.values(done: (List<Resource<T>>) -> Boolean): List<Resource<T>> {
        val seen = ArrayList<Resource<T>>()
        observeForever { seen.add(it) }
        // The 30 s deadline lets a stuck LiveData fail its assertions instead of hanging the run.
        val end = System.currentTimeMillis() + 30000
        while (!done(seen) && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            // Idling the main looper delivers values that background executors posted to the
            // LiveData.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The extra 200 ms and idle catch values emitted after done first held. For example, a
        // trailing ERROR after a cached value still lands in the list and fails an exact-list
        // assertion.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        return seen
    }

    private fun <T> List<Resource<T>>.statuses() = map { it.status }

    /**
     * Settled means the last status is neither LOADING nor DB. A cached DB value followed by a
     * request is therefore waited out until the request's result arrives.
     */
    private fun <T> LiveData<Resource<T>>.settled() =
        values { it.isNotEmpty() && it.last().status != Status.LOADING && it.last().status != Status.DB }

    @Test
    fun successFailAndErrorBecomeResourceStatuses() {
        val repo = ExplanationRepository(executors, api)

        // A valid explanationId goes LOADING then SUCCESS, and the server's answer holds two rows.
        val ok = repo.explanationBook(hashMapOf("explanationId" to "1")).settled()
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), ok.statuses())
        assertEquals(2, ok.last().data!!.size)

        // Without explanationId the server answers with code 1 and its message, which the
        // repository passes through as FAIL.
        val fail = repo.explanationBook(hashMapOf()).settled().last()
        assertEquals(Status.FAIL, fail.status)
        assertEquals("缺少参数 explanationId", fail.message)
        assertEquals(1, fail.code)

        // Once the server is stopped, the request cannot reach it and ends as ERROR, with a
        // non-empty message.
        server.stop()
        val error = repo.explanationBook(hashMapOf("explanationId" to "1")).settled().last()
        assertEquals(Status.ERROR, error.status)
        assertTrue(error.message!!.isNotEmpty())
    }

    @Test
    fun booksAndVersionsAreFetchedOnlyWhileTheDatabaseIsEmpty() {
        val books = SjBookRepository(executors, api, dbModule.provideBookDao(db), dbModule.provideSjVersionDao(db))
        val versions = SjVersionRepository(executors, api, dbModule.provideSjVersionDao(db))
        val map = hashMapOf("versionId" to "2")

        // The first call on an empty database goes to the network: LOADING then SUCCESS.
        val fetched = books.getMainBook(map).settled()
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), fetched.statuses())
        val fetchedVersions = versions.getSjVersion(false).settled()
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), fetchedVersions.statuses())

        // With the server down, any request would end in ERROR: the cache alone answers.
        server.stop()
        // Only the first value is awaited because no request should start. The 200 ms tail would
        // still expose a LOADING or ERROR that followed.
        val cached = books.getMainBook(map).values { it.isNotEmpty() }
        assertEquals(listOf(Status.SUCCESS), cached.statuses())
        assertEquals(fetched.last().data, cached.single().data)
        val cachedVersions = versions.getSjVersion(false).values { it.isNotEmpty() }
        // Cached versions come back marked DB while cached books come back as SUCCESS, so the two
        // repositories label cache hits differently.
        assertEquals(listOf(Status.DB), cachedVersions.statuses())
        assertEquals(fetchedVersions.last().data, cachedVersions.single().data)
    }

    @Test
    fun audioListsShowTheDatabaseFirstAndStillAskTheServer() {
        val repo = SjAudioRepository(executors, api, dbModule.provideCategoryTabDao(db), dbModule.provideSjAudioVersionDao(db),
            dbModule.provideAudioCategoryBookDao(db), dbModule.provideAudioChapterDao(db), dbModule.provideAudioSjBookListDao(db))
        val map = hashMapOf("versionId" to "1", "bookType" to "2")

        // Filling the tables first gives the cache the later calls read back.
        val tabs = repo.categoryList().settled()
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), tabs.statuses())
        val books = repo.getSjAudioBookList(map).settled()
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), books.statuses())

        server.stop()
        val cachedTabs = repo.categoryList().settled()
        // The stored rows are emitted first as DB. A request then still starts and, with the
        // server down, ends in ERROR.
        assertEquals(listOf(Status.DB, Status.LOADING, Status.ERROR), cachedTabs.statuses())
        // The DB value equals what the earlier successful fetch stored.
        assertEquals(tabs.last().data, cachedTabs.first().data)
        val cachedBooks = repo.getSjAudioBookList(map).settled()
        assertEquals(listOf(Status.DB, Status.LOADING, Status.ERROR), cachedBooks.statuses())
        // The chapters come back from their own table, joined to their books.
        assertEquals(books.last().data!!.map { it.chapters!!.size }, cachedBooks.first().data!!.map { it.chapters!!.size })
    }
}
