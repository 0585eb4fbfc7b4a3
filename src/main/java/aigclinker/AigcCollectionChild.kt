/*
 * Pairs the section view, presenter and component into the child object that the AIGC collection
 * builder is typed to produce.
 */
package aigclinker

import aigccollection.AigcCollectionComponent
import aigccollection.AigcCollectionPresenter
import asyncmvp.SectionView
import com.xingin.foundation.framework.v2.BaseComponent2

class AigcCollectionChild(view: SectionView, controller: AigcCollectionPresenter, component: AigcCollectionComponent) :
    BaseComponent2<SectionView, AigcCollectionPresenter, AigcCollectionChild, AigcCollectionComponent>(view, controller, component)
