/* Stand-in for ihsanbal LoggingInterceptor's Level (ah.c_2); the app uses NONE only. */
package ah

enum class c_2 { NONE }
