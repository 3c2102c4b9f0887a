package com.prironex.android.model.welfare

data class Welfare(
    val name: String,
    val description: String,
    val iconImgUrl: String,
    val jumpLink: String,
    val status: Status,
) {
    enum class Status {
        TODO,
        DONE,
    }
}
