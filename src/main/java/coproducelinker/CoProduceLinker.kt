/*
 * Ties the co-production entry's SectionView, interactor and component into one linker by passing
 * all three to BaseComponent2.
 */
package coproducelinker

import asyncmvp.SectionView

class CoProduceLinker(view: SectionView, interactor: coproduce.CoProduceInteractor, component: coproduce.CoProduceComponent) :
    com.xingin.foundation.framework.v2.BaseComponent2<SectionView, coproduce.CoProduceInteractor, CoProduceLinker, coproduce.CoProduceComponent>(view, interactor, component)
