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
        dir.deleteRecursively()
    }
}

/** Runs gestures one per line and returns the last screen. */
fun Phone.run(vararg gestures: String): String = gestures.map { command(it) }.last()
