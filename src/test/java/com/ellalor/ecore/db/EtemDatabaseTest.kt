/*
 * Runs the app's EtemDatabase under Robolectric and checks three DAO rules: a log saved again
 * under a known id replaces the earlier row, the log trim keeps the newest thousand rows, and a
 * block delete matches both the id and the editing flag. Each test takes the process-wide instance
 * from getDataBase; the @After step closes it and clears its static holder so the next test builds
 * a new one.
 */
package com.ellalor.ecore.db

import org.robolectric.RuntimeEnvironment
import com.ellalor.ecore.main.mvp.model.LogModel
import com.ellalor.ecore.modules.etem.mvp.model.body.TemInBlock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EtemDatabaseTest {
    private val db = EtemDatabase.getDataBase(RuntimeEnvironment.getApplication())

    @After
    fun forgetDatabase() {
        // The app keeps one database per process; each test gets a fresh application.
        db.close()
        // Clears the private static INSTANCE by reflection; otherwise the next getDataBase would
        // hand back this closed database.
        EtemDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aLogWithAKnownIdReplacesTheEarlierOne() {
        val logs = db.logDao()
        logs.insertLog(LogModel("1", "2024-01-01 10:00:00", "scan"))
        logs.insertLog(LogModel("1", "2024-01-01 10:05:00", "save"))
        val all = logs.getAllLog().blockingFirst()
        assertEquals(1, all.size)
        assertEquals("save", all[0].action)
    }

    @Test
    fun logTrimKeepsTheNewestThousand() {
        val logs = db.logDao()
        // All 1002 inserts run in one transaction.
        db.runInTransaction {
            for (i in 0 until 1002) {
                // Ids run from id0 to id1001, and the time part is i padded to four digits (7
                // becomes 0007), so text order of the timestamps matches i.
                logs.insertLog(LogModel("id$i", String.format("2024-01-01 %04d", i), "a"))
            }
        }
        // deleteLogLimit returns the number of rows it removed: 1002 − 1000 = 2, and the following
        // checks show they are the two oldest, id0 and id1.
        assertEquals(2, logs.deleteLogLimit())
        val ids = logs.getAllLog().blockingFirst().map { it.id }.toSet()
        assertEquals(1000, ids.size)
        assertEquals(false, "id0" in ids || "id1" in ids)
    }

    @Test
    fun aBlockRowIsDeletedOnlyInItsEditingState() {
        val blocks = db.temBlockDao()
        blocks.insertListTem(listOf(block("QR1", true), block("QR1", false), block("QR2", true)))
        // Only the QR1 row with isEditing true matches both arguments, so exactly one row goes and
        // the non-editing QR1 stays.
        assertEquals(1, blocks.deleteTemById("QR1", true))
        val left = blocks.getAllTem().blockingFirst().map { it.IDNo to it.isEditing }.toSet()
        assertEquals(setOf("QR1" to false, "QR2" to true), left)
        // After that delete, QR2 is the only editing row left, so the count is 1.
        assertEquals(1, blocks.deleteTemIsEditing(true))
    }

    private fun block(id: String, editing: Boolean) = TemInBlock().apply {
        IDNo = id
        isEditing = editing
        WAUserCode = "u"
        CreateDTime = "2024-01-01"
    }
}
