/*
 * Streams PCM audio into a temporary WAV file, writing each chunk straight to disk instead of
 * holding it in memory. The constructor writes a 44-byte header with zero sizes. Each writePcm
 * appends at the end and checks that the length equals 44 plus all PCM written. finish patches the
 * RIFF and data sizes into the header and closes the file, while clean closes it if still open and
 * deletes it. All three lock on the instance.
 */
package com.prironex.android.utils.tts

import android.content.Context

import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 使用 RandomAccessFile 实现零内存累积
 */
class StreamingWavWriter(
    context: Context,
    private val sampleRate: Int = 16000,
    private val channels: Int = 1,
    private val bitsPerSample: Int = 16
) {
    /**
     * Given a unique streaming_*.wav name in the app's files directory; writePcm refuses to append
     * if it has disappeared.
     */
    private val wavFile: File =
        File.createTempFile("streaming_", ".wav", context.filesDir)

    private val raf = RandomAccessFile(wavFile, "rw")

    /**
     * Bytes of PCM appended so far; the file length must equal 44 plus this, and finish writes it
     * into the header.
     */
    private var pcmDataSize = 0
    private var _isFinished = false

    init {
        writeWavHeaderPlaceholder()
    }

    private fun writeWavHeaderPlaceholder() {
        // This is a 44-byte PCM WAV header whose two size fields stay 0 until finish knows the
        // total.
        val buffer = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)

        // RIFF header
        buffer.put("RIFF".toByteArray())
        buffer.putInt(0)  // chunk size
        buffer.put("WAVE".toByteArray())

        // fmt chunk
        buffer.put("fmt ".toByteArray())
        // For plain PCM the fmt chunk body is 16 bytes.
        buffer.putInt(16)
        buffer.putShort(1)  // PCM format
        buffer.putShort(channels.toShort())
        buffer.putInt(sampleRate)
        // With the defaults, the byte rate is 16000 × 1 × 16 / 8 = 32000 and the block align is 1
        // × 16 / 8 = 2 bytes per frame.
        buffer.putInt(sampleRate * channels * bitsPerSample / 8)  // byte rate
        buffer.putShort((channels * bitsPerSample / 8).toShort())  // block align
        buffer.putShort(bitsPerSample.toShort())

        // data chunk
        buffer.put("data".toByteArray())
        // This field sits at offset 40 and finish overwrites it.
        buffer.putInt(0)  // data size

        raf.seek(0)
        raf.write(buffer.array())
    }

    /**
     * writePcm 会抛出异常
     */
    fun writePcm(pcmBytes: ByteArray) {
        // The lock keeps appends, finish and clean from interleaving on the shared file pointer.
        synchronized(this) {
            try {
                // 检查文件是否仍然存在
                if (!wavFile.exists()) {
                    throw Exception("Temp file was deleted by system: ${wavFile.absolutePath}")
                }

                // Seeking to the current length each time puts every chunk after the header and
                // the earlier data.
                raf.seek(raf.length())
                raf.write(pcmBytes)
                pcmDataSize += pcmBytes.size

                // 强制同步到磁盘
                raf.fd.sync()

                //  验证写入的数据
                val expectedSize = 44 + pcmDataSize
                // After the sync the length must be 44 + total PCM; for example, two 3200-byte
                // chunks give 6444.
                val actualSize = wavFile.length()
                if (actualSize != expectedSize.toLong()) {
                    throw Exception("File size mismatch: expected=$expectedSize, actual=$actualSize")
                }

            } catch (e: Exception) {
                // Any failure, including the checks above, is rethrown wrapped with this prefix,
                // so callers must catch it.
                throw Exception("Failed to write PCM data: ${e.message}", e)
            }
        }
    }

    @Throws(Exception::class)
    fun finish() {
        synchronized(this) {
            // Repeat calls after a successful finish do nothing.
            if (_isFinished) return

            try {
                //  关闭前验证文件完整性
                val expectedSize = 44 + pcmDataSize
                val actualSize = raf.length()

                if (actualSize != expectedSize.toLong()) {
                    throw Exception("File size mismatch before finish: expected=$expectedSize, actual=$actualSize, pcmDataSize=$pcmDataSize")
                }

                // 更新文件头
                raf.seek(4)
                // The RIFF size at offset 4 counts everything after its own 8 bytes, that is 36
                // header bytes plus the data; for example, 6400 PCM bytes give 6436.
                raf.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(36 + pcmDataSize).array())

                // The data chunk size at offset 40 is the raw PCM byte count.
                raf.seek(40)
                raf.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(pcmDataSize).array())

                // 强制同步
                raf.fd.sync()

                // 验证最终文件大小
                val finalActualSize = raf.length()
                if (finalActualSize != expectedSize.toLong()) {
                    throw Exception("File size mismatch after finish: expected=$expectedSize, actual=$finalActualSize")
                }

                raf.close()
                // This is set only after the close succeeds; if finish throws, isFinished stays
                // false and clean will try closing again.
                _isFinished = true

            } catch (e: Exception) {
                // On failure the file is still closed, any error from closing is ignored, and the
                // original exception is rethrown.
                try {
                    raf.close()
                } catch (closeException: Exception) {
                }
                throw e
            }
        }
    }

    fun clean() {
        synchronized(this) {
            try {
                // A finished writer has already closed the file; close errors are swallowed so
                // that deletion always runs.
                if (!_isFinished) {
                    raf?.close()
                }
            } catch (e: Exception) {
            }
            // 无论如何都删除文件
            wavFile.delete()
        }
    }

    /**
     * The file is only a complete WAV once isFinished is true, because before that both header
     * sizes are 0.
     */
    val file: File get() = wavFile

    val isFinished: Boolean get() = _isFinished
}
