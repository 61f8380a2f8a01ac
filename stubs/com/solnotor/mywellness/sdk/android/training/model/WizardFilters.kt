// Stand-in name: the maker's SDK calls the wizard's Filters WizardFilters in the step definitions.
package com.solnotor.mywellness.sdk.android.training.model

typealias WizardFilters = Filters
