package com.ellalor.ecore

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellalor.ecore.backend.BackendServer
import com.ellalor.ecore.main.formFields
import com.ellalor.ecore.main.ui.activity.FirstActivity
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.utils.TinyDB
import dmax.dialog.SpotsDialog
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The program as a user runs it, under Robolectric: the back-end stand-in on this machine with the
 * ecore.backend setting pointed at it, answering from src/test/resources/backend/common with the
 * folders of [dataSets] laid over it; FirstActivity started as the launcher starts it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    /**
     * Each test gets a new folder, deleted afterwards, so one test's served answers never reach
     * the next.
     */
    @get:Rule
    val temp = TemporaryFolder()

    /** The stand-in's data folder for this test; [serve] writes into it. */
    lateinit var data: File

    /** Folders under src/test/resources/backend laid over common, in order. */
    open val dataSets: List<String> = emptyList()

    @Before
    fun startBackend() {
        data = temp.newFolder("backend")
        (listOf("common") + dataSets).forEach { File("src/test/resources/backend/$it").copyRecursively(data, true) }
        // The folders are copied with overwrite on, so a file in a later data set replaces
        // common's file of the same path. The property is set before any activity is built, so the
        // app's first request already goes to this server.
        System.setProperty("ecore.backend", BackendServer.start(data))
    }

    @After
    fun stopBackend() {
        // The server stops first. The property is then cleared, so the next test's app cannot
        // reuse the old address.
        BackendServer.stop()
        System.clearProperty("ecore.backend")
    }

    /**
     * Ends the java.util.Timer threads that the screens left running (some reformat a field every
     * few seconds for ever), as Timer.cancel() would, so that none posts into the next test.
     */
    @After
    fun cancelTimers() {
        // Under the queue's lock, this clears newTasksMayBeScheduled and empties the queue, then
        // notifies, so the timer thread's loop ends. It depends on those private fields of
        // java.util.TimerThread.
        Thread.getAllStackTraces().keys.filter { it.javaClass.name == "java.util.TimerThread" }.forEach { thread ->
            val queue = thread.javaClass.getDeclaredField("queue").apply { isAccessible = true }.get(thread)
            synchronized(queue) {
                thread.javaClass.getDeclaredField("newTasksMayBeScheduled").apply { isAccessible = true }.setBoolean(thread, false)
                queue.javaClass.getDeclaredMethod("clear").apply { isAccessible = true }.invoke(queue)
                (queue as Object).notify()
            }
        }
    }

    /** Answers [path] (as the stand-in maps it) with [json] from now on. */
    fun serve(path: String, json: String) {
        // mkdirs lets the path hold folders. serve("api/x/Get", json) writes data/api/x/Get.json.
        File(data, "$path.json").apply { parentFile!!.mkdirs() }.writeText(json)
    }

    /** The requests whose path ends with [endpoint], in the order they came. */
    fun sent(endpoint: String) = BackendServer.requests().filter { it.path.endsWith(endpoint) }

    /** Runs the main looper until [done] holds, while the app's io threads answer; fails after [ms]. */
    fun waitFor(ms: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            // Idling before the check lets done see work already posted. The deadline is checked
            // only after done, so a condition met on the last pass still passes.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            // The sleep gives the io threads time to answer between passes.
            Thread.sleep(10)
        }
    }

    /** Lets [ms] of the main looper's clock pass (posted delays). */
    fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for the request to [endpoint], then for its answer to reach the screen. */
    fun await(endpoint: String, count: Int = 1) {
        waitFor { sent(endpoint).size >= count }
        // The request has arrived, but its answer may still be parsed off the main thread. This
        // pause, then one idle, lets it be posted and run.
        Thread.sleep(100)
        waitFor { true }
    }

    /** The activity that [from] started last, created and shown as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity): T {
        // Robolectric removes the intent it returns. A second next for the same start fails with
        // "no activity started".
        val intent: Intent = checkNotNull(shadowOf(from).nextStartedActivity) { "no activity started" }
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Starts the program as signed in before (the refresh token remembered, an organisation
     * chosen): FirstActivity refreshes the token and opens MainActivity, whose workspace loads.
     */
    fun startSignedIn(): MainActivity {
        // Written before FirstActivity is built, so it reads these values when it starts.
        TinyDB(RuntimeEnvironment.getApplication()).apply {
            putBoolean("REMEMBER_PASSWORD", true)
            putString("REFRESH_TOKEN", "refresh-0")
            putBoolean("CHECKORG", true)
            putLong("ORG", 7)
            putLong("ORGPARENT", 7)
            putLong("USER_ID", 11)
            putString("USER_NAME", "Tester")
            putString("USER_EMAIL", "tester@ecore.local")
            putInt("USER_TIME_ZONE", 7)
        }
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup().get()
        await("/oauth/token")
        // Lets 1100 ms of posted delays run before next(first) looks for the activity
        // FirstActivity started.
        later(1100)
        val main: MainActivity = next(first)
        await("INOS/GetUserPermissions")
        return main
    }

    /** The fragment of [activity] now shown in the container [id]. */
    fun shown(activity: FragmentActivity, id: Int): Fragment? =
        activity.supportFragmentManager.findFragmentById(id)

    /** Clicks [view] and lets the main looper run what the click posted. */
    fun click(view: View) {
        view.performClick()
        waitFor { true }
    }

    /** Saves a picture of [activity]'s screen as target/screens/[name].png. */
    fun snap(activity: Activity, name: String) {
        val root = activity.window.decorView.rootView
        // A root not laid out yet gives no picture. createBitmap throws for a width or height of
        // 0.
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Lets posted frames run, so pagers and lists lay out. */
    fun settle() {
        later(50)
        waitFor { true }
    }

    /** The text of the last toast shown. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The AlertDialog on screen now (progress spinners aside). */
    fun alert(): AlertDialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it !is SpotsDialog && it.isShowing }

    /** The message of the AlertDialog on screen. */
    fun message() = shadowOf(alert()).message.toString()

    /** Presses a button of the AlertDialog on screen. */
    fun answer(which: Int = AlertDialog.BUTTON_POSITIVE) = click(alert().getButton(which))

    /** The fragment of type [T] that [activity] shows, at any depth. */
    inline fun <reified T : Fragment> find(activity: FragmentActivity): T {
        val queue = ArrayDeque<Fragment>(activity.supportFragmentManager.fragments)
        while (queue.isNotEmpty()) {
            val fragment = queue.removeFirst()
            if (fragment is T) return fragment
            // childFragmentManager throws for a fragment not attached, so only added fragments are
            // searched. The search goes breadth-first, so the shallowest match wins.
            if (fragment.isAdded) queue.addAll(fragment.childFragmentManager.fragments)
        }
        error("no ${T::class.simpleName} shown")
    }

    /** The dialog fragment [host] shows now. */
    fun <T : DialogFragment> dialog(host: FragmentActivity, cls: Class<T>): T =
        host.supportFragmentManager.fragments.filterIsInstance(cls).last()

    /** The dialog fragment of [host]'s child fragments shown now. */
    fun <T : DialogFragment> dialog(host: Fragment, cls: Class<T>): T =
        host.childFragmentManager.fragments.filterIsInstance(cls).last()

    /** Every text shown in [view] and below it. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Row [position] of [list], laid out. */
    open fun row(list: RecyclerView, position: Int): View {
        // A list never laid out is given 1080 × 1800 px. A row outside that window has no holder,
        // and the check fails.
        if (list.width == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1800)
        }
        settle()
        return checkNotNull(list.findViewHolderForAdapterPosition(position)) { "no row $position of ${list.adapter?.itemCount}" }.itemView
    }

    /** Row [i] of [list] created and bound as the list binds it, whether or not the list shows it. */
    fun bound(list: RecyclerView, i: Int): View {
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder is fresh and not attached to the list. A click on it runs the adapter's
        // listener even for a row the list does not show.
        return adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }

    /** The form fields of the last request to [endpoint], decoded. */
    fun form(endpoint: String): Map<String, String> = formFields(sent(endpoint).last().body)

    /** The view [id] of this screen, as the type the caller needs. */
    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** Hands what [child] finished with back to [parent], as Android does. */
    fun returnFrom(child: Activity, parent: Activity) {
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        waitFor { true }
    }

    /** Hands the result of [child], which has finished, back to [from] as Android does. */
    fun finishInto(from: Activity, child: Activity) {
        // Fails at once unless the child called finish(), before its result is delivered.
        check(child.isFinishing) { "${child.javaClass.simpleName} did not finish" }
        shadowOf(from).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        waitFor { true }
    }

    /** Pulls [layout] down as a user does to refresh: runs the refresh listener the screen registered. */
    fun pull(layout: SwipeRefreshLayout) {
        // Reads the private mListener field by reflection. Only the listener runs; the refresh
        // spinner's state is not set.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { true }
    }
}
