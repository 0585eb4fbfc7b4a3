package ru

/** What an image note's body gives its co-production entry. */
interface RuComponent : coproduce.CoProduceBuilder.ParentComponent
