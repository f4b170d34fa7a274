package app.tcf2

/**
 * Base type of the TC String sequence layouts.
 */
abstract class TcfModelBase
