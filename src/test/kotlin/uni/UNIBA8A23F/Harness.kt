/*
 * Gives each test a backend and a temp directory holding the phones' storage files. phone() writes
 * the backend's address under API_BASE_URL_KEY before starting, so the app reads it at launch;
 * phones built with the same file name share storage and act as a restart, and different names act
 * as separate devices. The helpers below drive the sign-up form by gesture.
 */
package uni.UNIBA8A23F

import standin.backend.Backend
import standin.phone.Phone
import java.io.File
import java.nio.file.Files

/** The backend stand-in on a free port and phones that start the app against it, each on its own storage. */
class Harness : AutoCloseable {
    val backend = Backend(0).start()
    val dir: File = Files.createTempDirectory("phone").toFile()

    fun phone(storage: String = "storage.json"): Phone {
        val phone = Phone(File(dir, storage))
        phone.storage.set(API_BASE_URL_KEY, "http://localhost:" + backend.port)
        return phone.start()
    }

    override fun close() {
        backend.stop()
        // Removes every storage file, so no test sees another's data.
        dir.deleteRecursively()
    }
}

/** Runs gestures one per line and returns the last screen. */
fun Phone.run(vararg gestures: String): String = gestures.map { command(it) }.last()

/** Sends a code on the sign-up tab and returns it from the toast. */
fun sendCode(p: Phone, phone: String): String {
    // Switches to the second form tab, types the number into the first field and asks for a code.
    p.run("tap form-tab#2", "input input-field#1 $phone", "tap code-btn")
    val toast = p.toasts.last()
    // Fails the test when the last toast holds no digits after 开发码:.
    return Regex("开发码:(\\d+)").find(toast)?.groupValues?.get(1) ?: error("no code in toast: $toast")
}

/**
 * Returns the screen after submitting; confirm defaults to the password so the two match.
 */
fun signUp(p: Phone, phone: String, password: String = "secret1", confirm: String = password): String {
    val code = sendCode(p, phone)
    // Waits 900 ms, beyond the 800 ms window in which the login page ignores a repeated submit,
    // then 100 ms for the reply.
    return p.run("input input-field#2 小明", "input input-field#3 $code", "input input-field#4 $password",
        "input input-field#5 $confirm", "wait 900", "tap submit-btn", "wait 100")
}
