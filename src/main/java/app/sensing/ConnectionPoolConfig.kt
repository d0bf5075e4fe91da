package app.sensing

import app.concurrent.TaskRunners
import java.util.concurrent.TimeUnit

/**
 * pool is typed Any. It holds either the passed provider or a new object built with
 * TaskRunners.DEFAULT.
 */
class ConnectionPoolConfig {
    val pool: Any

    constructor(provider: DependencyProvider){
        pool = provider
    }

    constructor(){
        pool = okhttp3.internal.connection.h_2(TaskRunners.DEFAULT, TimeUnit.MINUTES)
    }
}
