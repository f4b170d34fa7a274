/*
 * Makes the model's service-with-consent type available in the models package.
 */
package models

typealias Service = model.Service
