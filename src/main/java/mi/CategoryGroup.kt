/*
 * Makes the accessibility-labels type usable from the mi package.
 */
package mi

typealias CategoryGroup = models.CategoryGroup
