package nv

/** What an image note's body gives its report. */
interface NvComponent : report.ReportBuilder.ParentComponent
