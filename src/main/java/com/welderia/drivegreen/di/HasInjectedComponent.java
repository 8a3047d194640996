package com.welderia.drivegreen.di;

/**
 * Interface to hold the {@link BaseInjectedComponent} instance to be access out of a component constructor
 */
public interface HasInjectedComponent<C extends BaseInjectedComponent> {

   /**
    * Returns the component so code outside its constructor can inject through it.
    */
   C getInjectedComponent();
}
