/*
 * Groups VodInfo: a video's id with optional category and trainer.
 */
package vod

object VodData {
    data class VodInfo(val id: String, val typeCategory: String?, val trainerName: String?)
}
