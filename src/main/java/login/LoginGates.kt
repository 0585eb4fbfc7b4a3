package login

// Other names the app's code gives the login gate.
typealias DialogUtils = LoginValidator
typealias LoginHelper = LoginValidator
