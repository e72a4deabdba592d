package com.obraren.toolmodularui.bean

/**
 * The server's modular-UI configuration: [moduleInfo] is the JSON list of the modules.
 */
class Modular(val moduleInfo: String? = null)
