package app.ui.firstlayer

import models.CategoryGroup

/** What the banner's views are handed besides the settings: the accessibility labels. */
class ViewHandlers(val categoryGroup: CategoryGroup?)
