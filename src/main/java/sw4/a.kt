package sw4

/** The login APM schema under a shrunk name. */
object a {
    typealias s3 = loginapm.LoginApmModel.ApmPage
    typealias y2 = loginapm.LoginApmModel.TargetRequestAction
}
