package coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob

/** The context of a launched job of its own: a failure is printed, never rethrown. */
fun launchContext(): CoroutineContext = SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
    throwable.printStackTrace()
}
