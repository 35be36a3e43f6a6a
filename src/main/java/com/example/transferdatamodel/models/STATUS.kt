package com.example.transferdatamodel.models

/** Which way a model's data is being shared. */
enum class STATUS {
    Send
}
