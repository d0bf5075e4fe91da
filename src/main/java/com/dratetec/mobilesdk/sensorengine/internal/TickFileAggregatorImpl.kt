package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.AsyncStore
import app.sensing.EventSource
import app.sensing.ListProcessor
import java.io.File
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream

class TickFileAggregatorImpl(private val uploadConfigProvider: EventSource) : ListProcessor {
    override suspend fun aggregate(
        files: List<File>,
        store: AsyncStore,
    ) {
        // The target size is read from the config's current value each time aggregation runs.
        return mergeAndCompressFiles(
            files = files,
            dest = store,
            chunkTargetSize = uploadConfigProvider.observeEvents().value.maxBytes,
        )
    }

    /**
     * Merges [files] in sorted order into bzip2-compressed chunks written to [dest]; a chunk keeps
     * taking files while its merged size is at most [chunkTargetSize] bytes.
     * @param files the files to merge; merged files are deleted
     * @param dest the store to write the compressed chunks to
     * @param chunkTargetSize the target chunk size in bytes
     */
    private suspend fun mergeAndCompressFiles(
        files: List<File>,
        dest: AsyncStore,
        chunkTargetSize: Long,
    ) {
        // Chunk contents come from this sorted iterator, while the outer loop only decides when to
        // open a new chunk.
        val sortedFiles = files.sorted()
        val filesIterator = sortedFiles.iterator()
        val existingChunks: MutableList<String> = mutableListOf<String>()

        for (file in sortedFiles) {
            val newChunkName = "${file.name}.bz2"
            // Skip files that were already merged into an earlier chunk
            if (!existingChunks.contains(file.name)) {
                // Create new proposed file
                val mergedNames = ArrayList<String>()
                // Block size 3 selects 300 KB bzip2 blocks.
                BZip2CompressorOutputStream(dest.writeItem(newChunkName).outputStream().buffered(), 3).use { outputStream ->
                    var mergedSize = 0L
                    // Append files in sorted order until we pass the size target
                    while (mergedSize <= chunkTargetSize && filesIterator.hasNext()) {
                        val nextChunk = filesIterator.next()

                        // Write chunk data to output stream
                        if (mergedSize != 0L) {
                            // - Separate with newline char
                            outputStream.write(NEWLINE_BYTES)
                        }
                        nextChunk.forEachBlock { buffer, bytesRead ->
                            // Copy the file's content into the compressed chunk
                            outputStream.write(buffer, 0, bytesRead)
                        }

                        // Update expected size
                        mergedSize += nextChunk.length()
                        // Recorded so that later outer iterations skip files already merged here.
                        mergedNames.add(nextChunk.name)

                        // Delete merged file
                        nextChunk.delete()
                    }
                }

                existingChunks.addAll(mergedNames)
            }
        }
    }

    companion object {
        private val NEWLINE_BYTES: ByteArray = "\n".toByteArray()
    }
}
