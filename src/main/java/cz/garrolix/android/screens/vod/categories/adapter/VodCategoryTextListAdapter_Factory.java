/*
 * Builds VodCategoryTextListAdapter through Dagger's Factory interface. It keeps one Provider for
 * each constructor argument, and each get pulls a value from all three and hands them to
 * newInstance, which calls the package-private constructor. create only wraps the providers;
 * newInstance also lets callers build an adapter from values they already have.
 */
package cz.garrolix.android.screens.vod.categories.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodCategoryTextListAdapter_Factory implements Factory<VodCategoryTextListAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<StringProvider> stringProvider;

  public VodCategoryTextListAdapter_Factory(Provider<Context> contextProvider,
      Provider<LayoutInflater> inflaterProvider, Provider<StringProvider> stringProvider) {
    this.contextProvider = contextProvider;
    this.inflaterProvider = inflaterProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public VodCategoryTextListAdapter get() {
    // The arguments are passed in constructor order: context, inflater, string provider.
    return newInstance(contextProvider.get(), inflaterProvider.get(), stringProvider.get());
  }

  public static VodCategoryTextListAdapter_Factory create(Provider<Context> contextProvider,
      Provider<LayoutInflater> inflaterProvider, Provider<StringProvider> stringProvider) {
    return new VodCategoryTextListAdapter_Factory(contextProvider, inflaterProvider, stringProvider);
  }

  public static VodCategoryTextListAdapter newInstance(Context context, LayoutInflater inflater,
      StringProvider stringProvider) {
    return new VodCategoryTextListAdapter(context, inflater, stringProvider);
  }
}
