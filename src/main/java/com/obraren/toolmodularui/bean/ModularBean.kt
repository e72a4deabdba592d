package com.obraren.toolmodularui.bean

/**
 * One module of a modular page, as the server lists it.
 */
class ModularBean
