package com.briletor.apiserver

import cn.hutool.crypto.asymmetric.KeyType
import cn.hutool.crypto.asymmetric.RSA
import cn.hutool.crypto.symmetric.AES
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Stand-in for the app's API server (test scope): a working replacement on 127.0.0.1 that keeps its
 * state in memory (ServerState). It speaks the app's protocol: each request body is AES-encrypted
 * under a random key that comes RSA-encrypted with this server's public key in the App-Encrypt
 * header; answers are plain JSON envelopes {encrypt:false, status, message, timestamp, data}.
 * PUT upload/<key> stores the bytes of a file announced by config/upload; GET files/<key> serves them.
 * There is no SMS gateway (codes are printed and readable through lastSmsCode) and no billing
 * (orders stay unpaid and VIP unchanged unless a test calls setVip or confirmOrders).
 */
class ApiServer {
    private val rsa = RSA()
    private val gson = Gson()
    private var http: HttpServer? = null
    @Volatile private var lastRequest: JsonObject? = null
    private var pool: ExecutorService? = null
    private var state: ServerState? = null

    /** Starts on a free port of 127.0.0.1 (once; later calls do nothing). */
    @Synchronized
    fun start(): ApiServer {
        if (http != null) return this
        System.setProperty("sun.net.httpserver.nodelay", "true") // small answers without the delayed-ACK stall
        pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "api-server").apply { isDaemon = true } }
        http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
            createContext("/") { handle(it) }
            executor = pool
            start()
        }
        state = ServerState(url())
        return this
    }

    /** Base URL ending in '/'; the app's Api paths are relative to it. */
    fun url(): String = "http://127.0.0.1:${http!!.address.port}/"

    /** The RSA public key the app encrypts its AES keys with (Base64 X.509). */
    fun publicKeyBase64(): String = rsa.publicKeyBase64

    @Synchronized
    fun stop() {
        http?.stop(0); pool?.shutdownNow(); http = null; pool = null
    }

    // ---------------------------------------------------------------- test-only hooks

    /** The last SMS code issued for this phone, or null. */
    fun lastSmsCode(phone: String): String? = locked { lastCodes[phone] }

    /** Test-only: VIP until expireDate (ms; 0 or a past time ends it) for a user given by id or phone. */
    fun setVip(user: String, expireDate: Long) = locked { setVip(user, expireDate) }

    /** Test-only, as the payment gateway would: the user's orders so far are paid, and VIP lasts until expireDate. */
    fun confirmOrders(user: String, expireDate: Long) = locked { confirmOrders(user, expireDate) }

    /** Test-only: the latest app version config/versionlatest announces. */
    fun setLatestVersion(buildVersion: Int, name: String, forced: Boolean) = locked { version = Triple(buildVersion, name, forced) }

    /** Test-only: the decoded body of the last v1/ request. */
    fun lastRequest(): JsonObject? = lastRequest

    /** Reports received (reporter, info_id, type, reason, description, urls). */
    fun reports(): List<Map<String, String>> = locked { reports.toList() }

    private fun <T> locked(block: ServerState.() -> T): T = state!!.let { synchronized(it) { it.block() } }

    // ---------------------------------------------------------------- HTTP

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path.trimStart('/')
            val body = ex.requestBody.readBytes()
            when {
                path.startsWith("v1/") -> {
                    val req = decode(ex.requestHeaders.getFirst("App-Encrypt"), String(body, Charsets.UTF_8).trim()).also { lastRequest = it }
                    val json = try {
                        val reply = locked { call(path.removePrefix("v1/"), req, ex.requestHeaders.getFirst("Authorization"), zone(ex)) }
                        envelope(200, reply.message, reply.data)
                    } catch (e: ApiError) {
                        println("[ApiServer] $path -> ${e.status} ${e.message}")
                        envelope(e.status, e.message, null)
                    }
                    send(ex, 200, json.toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")
                }
                ex.requestMethod == "PUT" && path.startsWith("upload/") -> {
                    val token = ex.requestURI.rawQuery?.split('&')?.find { it.startsWith("t=") }?.removePrefix("t=")
                    send(ex, if (locked { putUpload(path.removePrefix("upload/"), token, body) }) 200 else 403, ByteArray(0), null)
                }
                ex.requestMethod == "GET" && path.startsWith("files/") -> {
                    val bytes = locked { uploads[path.removePrefix("files/")]?.bytes }
                    if (bytes == null) send(ex, 404, ByteArray(0), null) else send(ex, 200, bytes, contentType(path))
                }
                else -> send(ex, 404, ByteArray(0), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { send(ex, 500, ByteArray(0), null) }
        } finally {
            ex.close()
        }
    }

    /** RSA-decrypts the AES key, AES-decrypts the Base64 body; else reads plain JSON, else a form. */
    private fun decode(encryptedKey: String?, text: String): JsonObject {
        if (text.isEmpty()) return JsonObject()
        if (encryptedKey != null) runCatching {
            val key = rsa.decryptStr(encryptedKey, KeyType.PrivateKey)
            return JsonParser.parseString(AES(key.toByteArray()).decryptStr(text)).asJsonObject
        }
        runCatching { return JsonParser.parseString(text).asJsonObject }
        return JsonObject().apply {
            text.split('&').filter { it.isNotEmpty() }.forEach {
                addProperty(URLDecoder.decode(it.substringBefore('='), "UTF-8"), URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
            }
        }
    }

    /** The device's UTC offset from the Date header ("EEE, dd MMM yyyy HH:mm:ss +0800"), else this machine's. */
    private fun zone(ex: HttpExchange): ZoneOffset =
        runCatching { ZoneOffset.of(ex.requestHeaders.getFirst("Date")!!.trim().substringAfterLast(' ')) }
            .getOrElse { ZoneId.systemDefault().rules.getOffset(Instant.now()) }

    /** Gson escapes '<' and '>' here, so no text can look like the HTML title the app's interceptor looks for. */
    private fun envelope(status: Int, message: String?, data: Any?): String = gson.toJson(
        mapOf("encrypt" to false, "status" to status, "message" to (message ?: ""), "timestamp" to System.currentTimeMillis(), "data" to data))

    private fun contentType(path: String) = when (path.substringAfterLast('.').lowercase()) {
        "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "webp" -> "image/webp"; "mp4" -> "video/mp4"
        "apk" -> "application/vnd.android.package-archive"; else -> "application/octet-stream"
    }

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray, type: String?) {
        type?.let { ex.responseHeaders.set("Content-Type", it) }
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Runs a server until the process ends, printing its URL and public key. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiServer().start()
            println("API server: ${server.url()}\npublic key: ${server.publicKeyBase64()}")
            Thread.currentThread().join()
        }
    }
}
