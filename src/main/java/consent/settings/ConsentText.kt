/*
 * Contract for text bundles that expose a name, a description and a footer.
 */
package consent.settings

interface ConsentText {
  val name: String
  val description: String
  val footer: String
}
