/*
 * Collects unrelated helpers in one singleton: a size-capped log file writer, AES/CBC string
 * encryption to and from Base64, IPv6 parsing, host name canonicalization, and small character and
 * progression helpers. Only the log functions share state. init stores the directory, file name
 * and tag, and writeLog writes nothing until the file name and tag are both non-empty, so init
 * must run first. The log functions lock the object, so concurrent log calls write one line at a
 * time.
 */
package unnamed

import android.text.TextUtils
import android.util.Base64
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.internal.parseHexDigit
import okio.Buffer

object LogCrypto {
    @kotlin.jvm.Synchronized
    fun init(dir: String, file: String, tag: String) {
        logDir = dir
        logFileName = file
        logTag = tag
    }

    @kotlin.jvm.Synchronized
    fun log(message: String) {
        val list: ArrayList<String> = ArrayList()
        list.add(message)
        writeLog(list)
    }

    @kotlin.jvm.Synchronized
    fun logException(exception: Throwable?) {
        val list: ArrayList<String> = ArrayList()
        // A null throwable still produces a line, holding only the tag and a trailing ", ".
        list.add(exception?.let {
            val stringWriter = StringWriter()
            it.printStackTrace(PrintWriter(stringWriter))
            stringWriter.toString()
        } ?: "")
        writeLog(list)
    }

    @kotlin.jvm.Synchronized
    fun writeLog(logList: ArrayList<String>) {
        if (TextUtils.isEmpty(logFileName) || TextUtils.isEmpty(logTag)) {
            return
        }
        // Each call writes one line: the tag, then ", " before each entry, then a newline. For
        // example, tag "T" with entries "a" and "b" gives "T, a, b\n".
        val buffer = StringBuffer()
        buffer.append(logTag)
        for (l in logList) {
            buffer.append(", " + l)
        }
        buffer.append("\n")
        // The cap adds the file's byte length to the new line's character count. If the sum stays
        // within 51200, the line is appended. Otherwise the file is truncated and holds only the
        // new line, so 51190 bytes plus a 20-character line restarts the file. Any exception is
        // caught and ignored.
        try {
            val dir = File(logDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val file = File(logDir, logFileName)
            if (file.exists().not()) {
                file.createNewFile()
            }
            /* 50kb */
            if (file.length() + buffer.length <= 51200) {
                FileWriter(file, true).use { w ->
                    w.write(buffer.toString())
                    w.flush()
                }
            } else {
                FileWriter(file).use { w ->
                    w.write(buffer.toString())
                    w.flush()
                }
            }
        } catch (e: Exception) {
        }
    }

    var logDir = ""
    var logFileName = ""
    var logTag = ""

    /**
     * Null, empty or all-whitespace content returns null without any check of the key or IV.
     * Otherwise the key and IV must each be exactly 16 characters and are used as UTF-8 bytes.
     * Every failure, including a null IV, is rethrown as "Encrypt error" with the cause attached.
     * The Base64 output has no line breaks.
     */
    fun encryptToBase64(content: String?, encryptKey: String?, iv: String?): String? {
        try {
            var encryptedBase64: String? = null
            if (!content.isNullOrEmpty() && !content.trim().isEmpty()) {
                encryptKey ?: throw Exception("encrypt key is null")
                if (encryptKey.length != 16) throw Exception("encrypt key length error")
                if (iv!!.length != 16) throw Exception(" iv encrypt key length error")
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    SecretKeySpec(encryptKey.toByteArray(charset("utf-8")), "AES"),
                    IvParameterSpec(iv.toByteArray(charset("utf-8")))
                )
                encryptedBase64 = Base64.encodeToString(cipher.doFinal(content.toByteArray(charset("utf-8"))), Base64.NO_WRAP)
            }
            return encryptedBase64
        } catch (e: Exception) {
            throw Exception("Encrypt error", e)
        }
    }

    /**
     * Accepts radix 2 through 36 inclusive, so 1 or 37 throws.
     */
    fun checkRadix(radix: Int) {
        if (radix !in 2..36) {
            throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
        }
    }

    /**
     * Follows the same null, blank, key and IV rules as encryptToBase64. It Base64-decodes the
     * input, decrypts it, and reads the result as UTF-8; errors such as bad padding are wrapped as
     * "decrypt error".
     */
    fun decryptFromBase64(base64Content: String?, encryptKey: String?, iv: String?): String? {
        try {
            var encryptedBase64: String? = null
            if (!base64Content.isNullOrEmpty() && !base64Content.trim().isEmpty()) {
                encryptKey ?: throw Exception("decrypt key is null")
                if (encryptKey.length != 16) throw Exception("decrypt key length error")
                if (iv!!.length != 16) throw Exception(" iv decrypt key length error")
                val contentBytes = Base64.decode(base64Content, Base64.DEFAULT)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(encryptKey.toByteArray(charset("utf-8")), "AES"),
                    IvParameterSpec(iv.toByteArray(charset("utf-8")))
                )
                val ret = cipher.doFinal(contentBytes)
                encryptedBase64 = ret.toString(charset("utf-8"))
            }
            return encryptedBase64
        } catch (e: Exception) {
            throw Exception("decrypt error", e)
        }
    }

    // 解析 IPv6 文本（可含 "::" 压缩与末尾的 IPv4 部分），非法时返回 null
    fun decodeIpv6(start: Int, limit: Int, input: String): InetAddress? {
        // b is the next byte to write, compress marks where the "::" gap begins, and groupOffset
        // is where the current group's text starts. For "::1", the "::" sets b=2 and compress=2,
        // and group "1" fills bytes 2-3 with b=4. The final shift then moves those bytes to 14-15
        // and zero-fills bytes 2-13.
        val address = ByteArray(16)
        var pos = start
        var b = 0
        var compress = -1
        var groupOffset = -1
        while (pos < limit) {
            if (b == 16) return null
            val next = pos + 2
            if (next <= limit && input.startsWith("::", pos)) {
                // "::" 只能出现一次
                if (compress != -1) return null
                b += 2
                compress = b
                if (next == limit) break
                groupOffset = next
            } else {
                if (b != 0) {
                    if (input.startsWith(":", pos)) {
                        pos++
                    } else if (input.startsWith(".", pos)) {
                        // 上一组实为嵌入 IPv4 地址的第一段
                        var addressOffset = b - 2
                        val firstOffset = addressOffset
                        var cursor = groupOffset
                        while (cursor < limit) {
                            if (addressOffset == 16) return null
                            if (addressOffset != firstOffset) {
                                if (input[cursor] != '.') return null
                                cursor++
                            }
                            var value = 0
                            var digitEnd = cursor
                            while (digitEnd < limit) {
                                val c = input[digitEnd]
                                if (c < '0' || c > '9') break
                                // 不允许前导零
                                if (value == 0 && cursor != digitEnd) return null
                                value = value * 10 + (c - '0')
                                if (value > 255) return null
                                digitEnd++
                            }
                            // Each octet needs at least one digit, so "1..2.3.4" is rejected.
                            if (digitEnd - cursor == 0) return null
                            address[addressOffset++] = value.toByte()
                            cursor = digitEnd
                        }
                        if (addressOffset != b + 2) return null
                        b += 2
                        break
                    } else {
                        return null
                    }
                }
                groupOffset = pos
            }
            pos = groupOffset
            var value = 0
            while (pos < limit) {
                val hexDigit = input[pos].parseHexDigit()
                if (hexDigit == -1) break
                value = (value shl 4) + hexDigit
                pos++
            }
            val groupLength = pos - groupOffset
            // A group needs one to four hex digits, so "12345" is rejected, and so is a trailing
            // ":" as in "a:".
            if (groupLength == 0 || groupLength > 4) return null
            address[b++] = (value ushr 8 and 0xff).toByte()
            address[b++] = (value and 0xff).toByte()
        }
        if (b != 16) {
            if (compress == -1) return null
            System.arraycopy(address, compress, address, 16 - (b - compress), b - compress)
            Arrays.fill(address, compress, 16 - b + compress, 0.toByte())
        }
        return InetAddress.getByAddress(address)
    }

    fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
        if (c == other) return true
        if (!ignoreCase) return false
        // When case is ignored, the characters also match if the lowercase forms of their
        // uppercase forms agree, even when the uppercase forms differ.
        val upper = Character.toUpperCase(c)
        val otherUpper = Character.toUpperCase(other)
        return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
    }

    // 计算等差数列在 [start, end] 内的最后一个元素
    fun progressionLastElement(start: Int, end: Int, step: Int): Int {
        // mod is non-negative for a positive divisor, so negative bounds work too. With step 3
        // from 0 to 10, (1 - 0) mod 3 = 1, so the last element is 9. With step -3 from 10 to 0, it
        // is 0 + 1 = 1. An empty range returns end unchanged.
        var last = end
        if (step > 0) {
            if (start < end) {
                last -= (end.mod(step) - start.mod(step)).mod(step)
            }
        } else {
            if (step >= 0) {
                throw IllegalArgumentException("Step is zero.")
            }
            if (start > end) {
                val positiveStep = -step
                last += (start.mod(positiveStep) - end.mod(positiveStep)).mod(positiveStep)
            }
        }
        return last
    }

    fun isWhitespaceChar(c: Char): Boolean {
        // Also counts Unicode space characters such as no-break space U+00A0, which
        // Character.isWhitespace rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    // 规范化主机名：IPv6 转为压缩形式，域名转为小写 ASCII，非法时返回 null
    fun toCanonicalHost(host: String): String? {
        if (host.contains(":")) {
            val inetAddress = (if (host.startsWith("[") && host.endsWith("]")) {
                decodeIpv6(1, host.length - 1, host)
            } else {
                decodeIpv6(0, host.length, host)
            }) ?: return null
            val address = inetAddress.address
            if (address.size == 16) {
                // 找出最长的连续零组，用 "::" 代替
                var longestRunOffset = -1
                var longestRunLength = 0
                var i = 0
                // Only runs of at least two zero groups qualify, and the first of equal runs wins.
                // i skips the run and the group after it, which is non-zero or past the end.
                while (i < address.size) {
                    var runEnd = i
                    while (runEnd < 16 && address[runEnd].toInt() == 0 && address[runEnd + 1].toInt() == 0) {
                        runEnd += 2
                    }
                    val runLength = runEnd - i
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = i
                        longestRunLength = runLength
                    }
                    i = runEnd + 2
                }
                val result = Buffer()
                i = 0
                while (i < address.size) {
                    // One ':' is written here, and the next group's separator completes "::". A
                    // run that reaches the end gets a second ':'. So 2001:db8:0:0:1:0:0:1 prints
                    // as 2001:db8::1:0:0:1, and 1:0:0:0:0:0:0:0 prints as 1::.
                    if (i == longestRunOffset) {
                        result.writeByte(':'.code)
                        i += longestRunLength
                        if (i == 16) {
                            result.writeByte(':'.code)
                        }
                        continue
                    }
                    if (i > 0) {
                        result.writeByte(':'.code)
                    }
                    val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                    result.writeHexadecimalUnsignedLong(group.toLong())
                    i += 2
                }
                return result.readUtf8()
            }
            if (address.size != 4) {
                throw AssertionError("Invalid IPv6 address: '$host'")
            }
            return inetAddress.hostAddress
        }
        try {
            // IDN.toASCII converts Unicode labels to ASCII and throws IllegalArgumentException for
            // invalid names, which becomes null.
            val result = IDN.toASCII(host).lowercase(Locale.US)
            if (result.isEmpty()) return null
            for (c in result) {
                // Rejects control characters, non-ASCII characters, and the space and punctuation
                // characters in the listed set.
                if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                    return null
                }
            }
            return result
        } catch (e: IllegalArgumentException) {
            return null
        }
    }

}
