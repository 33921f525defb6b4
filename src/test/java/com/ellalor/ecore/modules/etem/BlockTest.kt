/*
 * Drives the eTem block screen in a Robolectric test through its create and edit tabs. open()
 * enters the block screen from the main menu and waits until the create tab shows a count, so that
 * scans are not overwritten by the stamps loaded from the phone. The first test scans three
 * stamps, saves them as a new block, then loads block BLK1 by one of its stamps, adds one, removes
 * another and saves the update. The second test checks which scans are rejected, that an unsaved
 * block survives leaving and reopening the screen, and that the edit tab refuses to save without a
 * found block.
 */
package com.ellalor.ecore.modules.etem

import android.widget.EditText
import android.widget.TextView
import com.ellalor.ecore.R
import com.ellalor.ecore.db.EtemDatabase
import com.ellalor.ecore.main.ui.activity.MainActivity
import com.ellalor.ecore.modules.etem.ui.activity.BlockActivity
import com.ellalor.ecore.modules.etem.ui.dialog.ScanTemInBlockModeDialog
import com.ellalor.ecore.modules.etem.ui.fragment.BlockCreateFragment
import com.ellalor.ecore.modules.etem.ui.fragment.BlockEditFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Blocks: stamps scanned into a new block, and a saved block loaded, changed and saved again. */
class BlockTest : EtemTest() {
    /**
     * Kept from open() so the second test can open the block screen again from the same main
     * activity.
     */
    private lateinit var main: MainActivity

    private fun open(): BlockActivity {
        main = openInbrand()
        press(main, "Quản lý block")
        val act: BlockActivity = next(main)
        later(1100)
        // the stamps kept on the phone load on an io thread; a scan before they come is replaced
        waitFor { act.create().text(R.id.tvCount) != "" }
        return act
    }

    private fun BlockActivity.create() = find<BlockCreateFragment>(this).requireView()
    private fun BlockActivity.edit() = find<BlockEditFragment>(this).requireView()
    private fun android.view.View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun stampsAreScannedIntoANewBlockThenABlockIsEdited() {
        val act = open()
        // Stamps are scanned in lower case but stored and shown upper-cased, as the first grid row
        // shows.
        scan(stamp("abc000000000001"))
        scan(stamp("abc000000000002"))
        // Typing a code and pressing search counts as the third scan.
        act.create().findViewById<EditText>(R.id.edCodeInput).setText("abc000000000003")
        click(act.create().findViewById(R.id.btnSearch))
        // each scan is written to the phone's database on an io thread before the count shows it
        waitFor { act.create().text(R.id.tvCount) == "Số lượng: 3" }
        snap(act, "etem-block")
        // Each grid row reads index, code and delete label.
        assertEquals(listOf("1", "ABC000000000001", "Xoá"), rows(act.create().findViewById(R.id.rvTem))[0])
        click(act.create().findViewById(R.id.btnSave))
        await("InBrand/WA_Map_IDInBox_Add")
        // The add request carries the block as JSON in the strRQ_Map_IDInBox form field. The regex
        // lists its IDNo values in scan order.
        val added = form("InBrand/WA_Map_IDInBox_Add")["strRQ_Map_IDInBox"]!!
        assertEquals(listOf("ABC000000000001", "ABC000000000002", "ABC000000000003"),
            Regex("\"IDNo\":\"(\\w*)\"").findAll(added).map { it.groupValues[1] }.toList())
        assertEquals(true, added.contains("\"OrgID\":7") && added.contains("\"CreateTmpBy\":\"tester@ecore.local\""))
        assertEquals("Tạo block thành công", toast())
        // A successful save empties the create grid.
        waitFor { act.create().text(R.id.tvCount) == "Số lượng: 0" }

        // Switching to the edit tab first asks for confirmation, and answer() accepts it.
        click(act.view(R.id.llEditBlock))
        assertEquals("Bạn có chắc chắn chuyển không?", message())
        answer()
        // In the edit tab a scan looks up the block holding that stamp by ID_No. The served answer
        // gives block BLK1 with two stamps.
        scan(stamp("abc000000000001"))
        await("InBrand/WA_Map_IDInBox_GetAllByIDNo")
        assertEquals("ABC000000000001", form("InBrand/WA_Map_IDInBox_GetAllByIDNo")["ID_No"])
        assertEquals("Block: BLK1", act.edit().text(R.id.tvBoxNo))
        waitFor { act.edit().text(R.id.tvCount) == "Số lượng: 2" }
        // Stamp 3 is added in normal mode. After switching to subtract mode, scanning stamp 2
        // removes it, so the update carries stamps 1 and 3.
        scan(stamp("abc000000000003"))
        click(act.edit().findViewById(R.id.tvTypeScan))
        click(find<ScanTemInBlockModeDialog>(act).requireView().findViewById(R.id.tvScanTru))
        scan(stamp("abc000000000002"))
        assertEquals("Đã xoá mã sản phẩm", toast())
        click(act.edit().findViewById(R.id.btnSave))
        await("InBrand/WA_Map_IDInBox_Upd")
        val updated = form("InBrand/WA_Map_IDInBox_Upd")["strRQ_Map_IDInBox"]!!
        assertEquals(true, updated.contains("\"Map_IDInBox\":{\"BoxNo\":\"BLK1\""))
        assertEquals(listOf("ABC000000000001", "ABC000000000003"), Regex("\"IDNo\":\"(\\w*)\"").findAll(updated).map { it.groupValues[1] }.toList())
        assertEquals("Cập nhật block thành công", toast())
        // After the update the edit tab clears the block label.
        assertEquals("Block: ", act.edit().text(R.id.tvBoxNo))
    }

    @Test
    fun anUnsavedBlockIsKeptOnThePhoneAndEveryScanIsChecked() {
        val act = open()
        // A three-character code is rejected as invalid.
        scan("ABC")
        assertEquals("Mã không hợp lệ.", toast())
        scan(stamp("abc000000000001"))
        scan(stamp("abc000000000002"))
        // The upper-case form of a stamp already scanned in lower case is refused as a duplicate,
        // so codes are compared after upper-casing.
        scan(stamp("ABC000000000002"))
        assertEquals("Mã sản phẩm đã có trên lưới", toast())
        click(act.create().findViewById(R.id.tvTypeScan))
        click(find<ScanTemInBlockModeDialog>(act).requireView().findViewById(R.id.tvScanTru))
        // In subtract mode a stamp that is not in the grid is refused.
        scan(stamp("abc000000000009"))
        assertEquals("Mã sản phẩm không có trên lưới.", toast())
        val blocks = EtemDatabase.getDataBase(RuntimeEnvironment.getApplication()).temBlockDao()
        // The two accepted stamps are written to the phone's block table. The test waits until
        // both are there before leaving.
        waitFor { blocks.getAllTem().blockingFirst().size == 2 }
        // Leaving asks for confirmation. Once it is accepted, reopening the screen shows the same
        // two stamps, so the unsaved block was kept.
        act.onBackPressed()
        assertEquals("Bạn có chắc chắn muốn thoát Block không ?", message())
        answer()

        press(main, "Quản lý block")
        val again: BlockActivity = next(main)
        waitFor { again.create().text(R.id.tvCount) == "Số lượng: 2" }
        assertEquals(listOf("ABC000000000001", "ABC000000000002"), rows(again.create().findViewById(R.id.rvTem)).map { it[1] })

        // The edit tab needs a saved block, found by one of its stamps.
        later(1100)
        click(again.view(R.id.llEditBlock))
        answer()
        // Saving in the edit tab before any block is found only shows a toast.
        click(again.edit().findViewById(R.id.btnSave))
        assertEquals("Bạn chưa quét block cần sửa.", toast())
        // An answer with empty Data means the stamp is in no block, so no update request is sent.
        serve(GATE + "WA_Map_IDInBox_GetAllByIDNo", """{"Success":true,"Data":{}}""")
        scan(stamp("abc000000000005"))
        await("InBrand/WA_Map_IDInBox_GetAllByIDNo")
        assertEquals("Mã sản phẩm không có trong Block", toast())
        assertEquals(0, sent("InBrand/WA_Map_IDInBox_Upd").size)
    }
}
