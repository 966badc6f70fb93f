package com.example.eclatdephoto

import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.example.eclatdephoto.databinding.ActivitySettingsBinding

/** Picks the chart server; changing it is locked behind the administrator password. */
class SettingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingsBinding
    private lateinit var settings: ServerSettings
    private var unlocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        settings = ServerSettings(this)

        binding.serverGroup.check(if (settings.useExternal) R.id.externalRadio else R.id.internalRadio)
        binding.externalUrlInput.setText(settings.externalUrl)
        binding.serverGroup.setOnCheckedChangeListener { _, _ -> showState() }
        binding.unlockButton.setOnClickListener { askPassword() }
        binding.saveButton.setOnClickListener { save() }
        binding.resetButton.setOnClickListener {
            settings.save(useExternal = false, externalUrl = "")
            done()
        }
        binding.cancelButton.setOnClickListener { finish() }
        showState()
    }

    private fun showState() {
        binding.currentLabel.text = when {
            !settings.useExternal -> getString(R.string.current_internal)
            unlocked -> getString(R.string.current_external, settings.externalUrl)
            else -> getString(R.string.current_external_hidden)
        }
        binding.internalRadio.text = if (unlocked) {
            getString(R.string.server_internal_with_url, ServerSettings.INTERNAL_URL)
        } else {
            getString(R.string.server_internal)
        }
        binding.unlockButton.isVisible = !unlocked
        // The external address stays out of sight until the password is given.
        binding.externalSection.isVisible = unlocked && binding.externalRadio.isChecked
        for (view in listOf(binding.internalRadio, binding.externalRadio, binding.externalSection,
            binding.externalUrlLayout, binding.saveButton, binding.resetButton)) {
            view.isEnabled = unlocked
        }
    }

    private fun askPassword() {
        val input = EditText(this).apply {
            hint = getString(R.string.password_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        AlertDialog.Builder(this)
            .setView(input)
            .setPositiveButton(R.string.confirm) { _, _ ->
                if (input.text.toString() == ADMIN_PASSWORD) {
                    unlocked = true
                    showState()
                } else {
                    Toast.makeText(this, R.string.password_wrong, Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun save() {
        val external = binding.externalRadio.isChecked
        val url = binding.externalUrlInput.text.toString().trim()
        val uri = Uri.parse(url)
        if (external && (uri.scheme !in listOf("http", "https") || uri.host.isNullOrEmpty())) {
            binding.externalUrlLayout.error = getString(R.string.external_url_invalid)
            return
        }
        settings.save(external, url)
        done()
    }

    private fun done() {
        setResult(RESULT_OK)
        finish()
    }

    internal companion object {
        const val ADMIN_PASSWORD = "eclat2580"
    }
}
