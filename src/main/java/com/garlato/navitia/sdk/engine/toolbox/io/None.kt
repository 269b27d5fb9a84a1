package com.garlato.navitia.sdk.engine.toolbox.io

/**
 * Params of a use case that takes no input.
 */
class None
