/*
 * Builds CategoryRejectionViewModel instances for a saved-state owner. It combines per-screen
 * arguments given to the constructor with app-wide dependencies that are injected into its
 * lateinit fields. The init block fills those fields, and create then passes them to the view
 * model along with the framework's SavedStateHandle.
 */
package com.meltarix.portal.smartinbox.ui

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import com.meltarix.portal.account.Preferences
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.repository.SelectedStateRepository
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingFlowRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers

class CategoryRejectionFragmentViewModelFactory(
  owner: SavedStateRegistryOwner,
  defaultArgs: Bundle?,
  private val smartFolderData: CategoryRejectionViewModel.SmartFolderData,
  private val accountId: Long
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

  @Inject
  lateinit var context: Context

  @Inject
  lateinit var mailListModuleAdapter: MailListModuleAdapter

  @Inject
  lateinit var selectedStateRepository: SelectedStateRepository

  @Inject
  lateinit var preferences: Preferences

  @Inject
  lateinit var onboardingFlowRepository: OnboardingFlowRepository

  /**
   * Injection runs during construction, so every lateinit field is set before the framework can
   * call create.
   */
  init {
    ComponentProvider.getApplicationComponent().inject(this)
  }
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
      // Builds a new view model on every call, whatever the key or modelClass, and passes
      // Dispatchers.IO as its dispatcher. The unchecked cast only holds when modelClass is
      // CategoryRejectionViewModel.
      return CategoryRejectionViewModel(
          handle,
          smartFolderData,
          accountId,
          Dispatchers.IO,
          mailListModuleAdapter,
          onboardingFlowRepository,
          preferences,
          selectedStateRepository
      ) as T
    }
}
