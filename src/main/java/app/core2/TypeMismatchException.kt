/*
 * An IllegalArgumentException that assertEquals throws when two values differ, with both values in
 * the message.
 */
package app.core2

class TypeMismatchException(expected: Any, actual: Any) :
	IllegalArgumentException("Type missmatch: Wanted $expected, but got $actual.") {
	companion object {
		fun assertEquals(expected: Any, actual: Any) {
			if (expected != actual) throw TypeMismatchException(expected, actual)
		}
	}
}
