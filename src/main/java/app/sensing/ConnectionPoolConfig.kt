package app.sensing

import java.util.concurrent.TimeUnit

/**
 * pool is typed Any. It holds either the passed provider or a new OkHttp connection pool (five idle
 * connections kept five minutes).
 */
class ConnectionPoolConfig {
    val pool: Any

    constructor(provider: DependencyProvider<*>){
        pool = provider
    }

    constructor(){
        pool = okhttp3.ConnectionPool(5, 5L, TimeUnit.MINUTES)
    }
}
