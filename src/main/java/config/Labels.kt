package config

/** Texts of the TCF layers' details: the storage-disclosure labels and the vendor description. */
data class Labels(val disclosureLabels: details.DisclosureLabels, val vendorDescription: String)
