/*
 * Pager adapter that turns each WizardStep index into a WizardStepFragment.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** One page per WizardStep, in the steps' order. */
class WizardPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The count follows the WizardStep enum, so adding a step adds a page.
     */
    override fun getCount(): Int = WizardStep.values().size

    /**
     * The position is the step index. FragmentStatePagerAdapter saves and recreates these
     * fragments.
     */
    override fun getItem(position: Int): Fragment = WizardStepFragment.newInstance(position)
}
