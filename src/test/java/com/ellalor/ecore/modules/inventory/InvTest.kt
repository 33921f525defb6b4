package com.ellalor.ecore.modules.inventory

import android.app.Activity
import android.util.SparseArray
import android.view.View
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ellalor.ecore.main.ui.dialog.ChosingDialog
import com.ellalor.ecore.main.ui.dialog.UpdateQtyDialog
import android.widget.EditText
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import androidx.recyclerview.widget.RecyclerView
import com.ellalor.ecore.AppTest
import com.ellalor.ecore.R
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.inventory.ui.fragment.InventoryFragment
import com.ellalor.ecore.modules.inventory.ui.activity.InvAuditDetailActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvInCreateActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvMoveCreateActivity
import com.ellalor.ecore.modules.inventory.ui.activity.InvOutCreateActivity
import com.ellalor.ecore.modules.inventory.ui.fragment.InvInProductFragment
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Modifier

/** The inventory module as a user reaches it: My solutions, the INVENTORY tile, then its screens. */
abstract class InvTest : AppTest() {
    override val dataSets = listOf("inventory")

    /**
     * A fresh process for each test: the coupon screens keep the coupon being edited in static
     * fields (cleared when those screens are destroyed), which outlive a test in Robolectric.
     */
    @Before
    fun freshStatics() {
        listOf(InvInCreateActivity::class.java, InvOutCreateActivity::class.java, InvMoveCreateActivity::class.java,
            InvAuditDetailActivity::class.java, InvInProductFragment::class.java).forEach { cls ->
            cls.declaredFields.filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }.forEach { f ->
                f.isAccessible = true
                // Lists become new empty lists and strings become "". Null stays null. Any other
                // value is replaced by a new instance from its no-argument constructor, and a type
                // without one makes this throw.
                f.set(null, when (val v = f.get(null)) {
                    is ArrayList<*> -> ArrayList<Any>()
                    is String -> ""
                    else -> v?.javaClass?.getDeclaredConstructor()?.newInstance()
                })
            }
        }
    }

    /** Signs in, taps the INVENTORY solution and waits for the user's inventory access. */
    fun openInventory(): MainActivity {
        val main = startSignedIn()
        await("INOS/GetCurrentUserSolutions")
        val solutions = main.findViewById<RecyclerView>(R.id.rvMySolution)
        // Row 1 of My solutions is the INVENTORY tile.
        tap(row(solutions, 1))
        await("Inventory/WA_Sys_User_GetForCurrentUser")
        check(shown(main, R.id.content) is InventoryFragment)
        return main
    }

    /** Runs [action], then waits for the new request to [endpoint] it made and for its answer. */
    fun <T> expect(endpoint: String, action: () -> T): T {
        // The count is taken before the action, so a request to this endpoint sent earlier cannot
        // satisfy the wait.
        val before = sent(endpoint).size
        val result = action()
        await(endpoint, before + 1)
        return result
    }

    /** Clicks [view] as a user can: it must be shown and enabled. */
    fun tap(view: View) {
        // A hidden or disabled view fails the test here, rather than getting a click no user could
        // give.
        check(view.isShown && view.isEnabled) { "not tappable: $view" }
        click(view)
    }

    /** Lays the list out and returns its row [i]. */
    override fun row(list: RecyclerView, i: Int): View {
        // The list is measured and laid out at an exact 1080 x 4000 so that its rows are bound.
        // Without that, findViewHolderForAdapterPosition finds nothing. A row beyond what fits in
        // 4000 px still gives null and fails at !!.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * The picker that [caller] started last: created, its list loaded after [endpoint], row [i]
     * tapped, and its result handed back to [caller] as Android would.
     */
    fun pick(caller: Activity, endpoint: String, listId: Int, i: Int): Activity {
        val picker: Activity = next(caller)
        await(endpoint)
        tap(row(picker.findViewById(listId), i))
        return returnResult(caller, picker)
    }

    /** Hands [picker]'s result (it has finished) back to [caller]. */
    fun returnResult(caller: Activity, picker: Activity): Activity {
        // A picker only has a result once it has called finish().
        check(picker.isFinishing) { "picker still open" }
        // picker.intent is passed as the request, so the result reaches the caller as the answer
        // to the intent that started the picker.
        shadowOf(caller).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor { true }
        return picker
    }

    /** Taps row [i] of the ChosingDialog now shown by [fm]'s owner. */
    fun chose(fm: FragmentManager, i: Int) {
        waitFor { true }
        // last() takes the newest ChosingDialog when several were shown, and throws if none is.
        val dialog = fm.fragments.filterIsInstance<ChosingDialog>().last()
        tap(row(dialog.dialog!!.findViewById(R.id.rvChose), i))
    }

    /** Types [qty] into the UpdateQtyDialog now shown by [fm]'s owner and presses Done. */
    fun enterQty(fm: FragmentManager, qty: String) {
        waitFor { true }
        val dialog = fm.fragments.filterIsInstance<UpdateQtyDialog>().last().requireView()
        dialog.findViewById<EditText>(R.id.edQty).setText(qty)
        tap(dialog.findViewById(R.id.btnDone))
    }

    /** [activity] paused and resumed, as when the screen it opened closes again. */
    fun comeBack(activity: Activity) {
        // When a started activity finishes, the caller's lifecycle does not move on its own. It is
        // paused and resumed by hand here, with "back" as the reason.
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(activity, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "back"))
        waitFor { true }
    }

    /** The fragment of class [T] in [activity] (pager tabs included). */
    inline fun <reified T : Fragment> tab(activity: FragmentActivity): T =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().first()

    /**
     * What the camera would do for BarcodeScanerActivity [scanner]: its detector's processor gets
     * one detected barcode [code] (the camera itself is a device that isn't here).
     */
    fun scan(scanner: Activity, code: String) {
        val source = ReflectionHelpers.getField<Any>(scanner, "cameraSource")
        val detector = ReflectionHelpers.getField<Detector<Barcode>>(source, "detector")
        // The processor field is found by its type, not its name, since Detector keeps it private.
        val field = Detector::class.java.declaredFields.first { it.type == Detector.Processor::class.java }
        field.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val processor = field.get(detector) as Detector.Processor<Barcode>
        // A single barcode at key 0, with displayValue and rawValue both set to the code,
        // whichever of the two the reader uses.
        val found = SparseArray<Barcode>().apply { put(0, Barcode().apply { displayValue = code; rawValue = code }) }
        // The final true reports the detector as operational.
        processor.receiveDetections(Detector.Detections(found, Frame.Metadata(), true))
        waitFor { true }
    }

    fun text(v: View, id: Int): String = v.findViewById<TextView>(id).text.toString()

    /** Form field [name] of the last request to [endpoint]. */
    fun formField(endpoint: String, name: String): String =
        sent(endpoint).last().body.split("&").map { it.split("=", limit = 2) }
            .first { it[0] == name }[1].let { java.net.URLDecoder.decode(it, "UTF-8") }

    /**
     * Fails with !! when no fragment is shown in R.id.content.
     */
    fun content(main: MainActivity): Fragment = shown(main, R.id.content)!!

    /** The body of the last request to [endpoint], form fields decoded. */
    fun body(endpoint: String): String = java.net.URLDecoder.decode(sent(endpoint).last().body, "UTF-8")
}
