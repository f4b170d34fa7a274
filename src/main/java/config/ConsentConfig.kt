package config

/** The layers' model a banner controller is handed. */
typealias ConsentConfig = model.ConsentConfig
