/*
 * Robolectric tests of the Hilt wiring. They check that the application from the manifest exposes
 * the generated singleton component, and that an activity and a fragment get HiltViewModelFactory
 * as their default factory. They also check that both have subscribed to their ViewModel's
 * LiveData during their own lifecycle, and that a service has its injected field set once created.
 */
package com.zentaro.shengjing.hilt

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.zentaro.shengjing.base.AppApplication
import com.zentaro.shengjing.base.AppApplication_HiltComponents
import com.zentaro.shengjing.download.DownLoadService
import com.zentaro.shengjing.ui.mine.LoginActivity
import com.zentaro.shengjing.ui.mine.MineFragment
import com.zentaro.shengjing.ui.mine.model.LoginViewModel
import com.zentaro.shengjing.ui.mine.model.MineViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Entry points reach the generated component through their hand-written Hilt_X bases. */
@RunWith(RobolectricTestRunner::class)
class HiltWiringTest {

    @Test
    fun applicationFromTheManifestBuildsTheSingletonComponent() {
        // With no @Config application, Robolectric creates the application the manifest names.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppApplication)
        val component = (app as GeneratedComponentManager<*>).generatedComponent()
        assertTrue(component is AppApplication_HiltComponents.SingletonC)
    }

    @Test
    fun activityObservesTheViewModelHiltBuilt() {
        // setup() runs create, start and resume, so the activity's onCreate has already observed
        // its ViewModel.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(activity.defaultViewModelProviderFactory is HiltViewModelFactory)
        // The store hands back the instance the activity made in onCreate.
        assertTrue(ViewModelProvider(activity)[LoginViewModel::class.java].loginResult.hasObservers())
    }

    @Test
    fun fragmentObservesTheViewModelHiltBuilt() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = MineFragment()
        // commitNow attaches the fragment synchronously; idling the looper then runs anything its
        // lifecycle posted before the checks.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fragment.defaultViewModelProviderFactory is HiltViewModelFactory)
        // ViewModelProvider(fragment) reads the fragment's own store, so this is the instance the
        // fragment itself observes, not the activity's.
        assertTrue(ViewModelProvider(fragment)[MineViewModel::class.java].messageNumResult.hasObservers())
    }

    @Test
    fun serviceGetsItsInjectedField() {
        // create() runs onCreate, where a Hilt service receives its injected fields.
        val service = Robolectric.buildService(DownLoadService::class.java).create().get()
        assertNotNull(service.downloadRepository)
    }
}
